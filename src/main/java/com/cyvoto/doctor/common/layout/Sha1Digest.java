package com.cyvoto.doctor.common.layout;

/**
 * 本类实现了Secure Hash Standard (FIPS PUB 180-2)中的<i>安全Hash算法</i>.
 * <p>
 * 简言之，它是一种将(理论上)大量的数据映射成为160位二进制，生成<i>message
 * digest</i>的算法.
 */
public class Sha1Digest {

    /**
     * 160位缓冲区的各个数字初值
     */
    private final int[] initialState = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0};

    /**
     * 160位的缓冲区
     */
    private int[] state = new int[5]; // 5 * 32 = 160 bits

    /**
     * 80个整数序列，缓存每一次计算的中继输入值.
     */
    private int[] words = new int[80]; // 80 * 32 = 2560 bits

    /**
     * 功能:更新当前的Hash计算
     *
     * @param input 当前input所表示的数据可分为512个bit的数据组,称为消息块
     * @return 对于SHA1算法，返回值总是20
     */
    private int update(byte[] input) {
        // 将state重置为initialState
        System.arraycopy(initialState, 0, state, 0, initialState.length);

        byte[] mInput = padMessage(input);

        // Padding makes the length a multiple of 64, so every 512-bit block is complete.
        for (int i = 0; i < mInput.length / 64; i++) {
            // 填充words.按大端顺序.
            for (int j = 0; j < 16; j++)
                words[j] = readInt(mInput, i * 64 + j * 4);

            compress();
        }

        return 20;
    }

    /**
     * 功能:算法第一步，填充消息.返回填充之后的消息<br>
     * 规则:
     * <p>
     * 先填充一个0x80，然后填充若干个0，最后用8个字节按大端方式写入原消息的位长度，
     * 使填充后的总长度为64字节的整数倍.
     *
     * @param msg 消息
     * @return 填充后的消息，填充后整体消息长度B满足B%512=0
     */
    private byte[] padMessage(byte[] msg) {
        /*
         * 计算填充的字节数.
		 */
        int size = msg.length;
        // Ensures at least 9 bytes are left for 0x80 plus the length; for example, 10 bytes pad by
        // 54 to 64, and 60 bytes pad by 68 to 128.
        int numberOfZeros = (size % 64) < 56 ? (64 - size % 64) : (64 + 64 - size % 64);

		/*
         * 填充后总长度为512的倍数.
		 */
        int paddedLength = size + numberOfZeros;
        byte[] paddedMsg = new byte[paddedLength];

		/*
		 * 复制原消息
		 */
        int index = size;
        // The 0x80 marker always fits because numberOfZeros is at least 8.
        System.arraycopy(msg, 0, paddedMsg, 0, size);
        // 填充一个0x80，1写在高位
        paddedMsg[index++] = (byte) 0x80;

        // 填充若干个0
        for (int i = 0; i < numberOfZeros - 1; i++)
            paddedMsg[index++] = 0x00;

		/*
         * 填充末尾之后64位长度.
		 */
        index = paddedMsg.length - 8;

        // 填充8字节保存原始消息长度(bits)
        long l = (size * 8L);
        // The bit length is written big-endian as a 64-bit value, for example 3 bytes give 24.
        paddedMsg[index++] = (byte) ((l >> 56) & 0xFF);
        paddedMsg[index++] = (byte) ((l >> 48) & 0xFF);
        paddedMsg[index++] = (byte) ((l >> 40) & 0xFF);
        paddedMsg[index++] = (byte) ((l >> 32) & 0xFF);
        paddedMsg[index++] = (byte) ((l >> 24) & 0xFF);
        paddedMsg[index++] = (byte) ((l >> 16) & 0xFF);
        paddedMsg[index++] = (byte) ((l >> 8) & 0xFF);
        paddedMsg[index++] = (byte) (l & 0xFF);

        return paddedMsg;
    }

    /**
     * 功能:ch(x,y,z)
     * <p>
     * ch(x,y,z) =(x AND y)XOR((NOT x)AND z)
     *
     * @param x int
     * @param y int
     * @param z int
     * @return ch
     */
    private int ch(int x, int y, int z) {
        int r;
        r = (x & y) ^ ((~x) & z);

        return r;
    }

    /**
     * 功能:parity(x,y,z)
     * <p>
     * parity(x,y,z)=x XOR y XOR z
     *
     * @param x int
     * @param y int
     * @param z int
     * @return parity
     */
    private int parity(int x, int y, int z) {
        int r;
        r = x ^ y ^ z;

        return r;
    }

    /**
     * 功能:maj(x,y,z)
     * <p>
     * maj(x,y,z)=(x AND y)XOR(x AND z)XOR(y AND z)
     *
     * @param x int
     * @param y int
     * @param z int
     * @return maj
     */
    private int maj(int x, int y, int z) {
        int r;
        r = (x & y) ^ (x & z) ^ (y & z);

        return r;
    }

    /**
     * 功能:循环左移
     *
     * @param x int
     * @param n n
     * @return rotl
     */
    private int rotateLeft(int x, int n) {
        int r;

        r = (x << n) | (x >>> (32 - n));

        return r;

    }

    /**
     * 功能:算法的第三步，计算Hash. 把每个消息块作为压缩函数的输入，对所得到的512bit的处理结果，将经过80次迭代，得到160bit的输出.
     */
    private void compress() {
        // 由16个字扩展到80个字
        for (int i = 16; i <= 79; i++)
            words[i] = rotateLeft(words[i - 3] ^ words[i - 8] ^ words[i - 14] ^ words[i - 16], 1);

        int[] temp = new int[5];
        for (int i = 0; i < temp.length; i++)
            temp[i] = state[i];

        /*
         * 这里的a=tmp[0],b=tmp[1],c=tmp[2],d=tmp[3],e=tmp[4]
         */
        int T;

        // 0<=t<=19
        for (int t = 0; t <= 19; t++) {
            // int addition wraps modulo 2^32, as each round of the hash requires.
            T = rotateLeft(temp[0], 5) + ch(temp[1], temp[2], temp[3]) + temp[4] + words[t] + 0x5a827999;
            temp[4] = temp[3];
            temp[3] = temp[2];
            temp[2] = rotateLeft(temp[1], 30);
            temp[1] = temp[0];
            temp[0] = T;
        }

        // 20<=t<=39
        for (int t = 20; t <= 39; t++) {
            T = rotateLeft(temp[0], 5) + parity(temp[1], temp[2], temp[3]) + temp[4] + words[t] + 0x6ed9eba1;
            temp[4] = temp[3];
            temp[3] = temp[2];
            temp[2] = rotateLeft(temp[1], 30);
            temp[1] = temp[0];
            temp[0] = T;
        }

        // 40<=t<=59
        for (int t = 40; t <= 59; t++) {
            T = rotateLeft(temp[0], 5) + maj(temp[1], temp[2], temp[3]) + temp[4] + words[t] + 0x8f1bbcdc;
            temp[4] = temp[3];
            temp[3] = temp[2];
            temp[2] = rotateLeft(temp[1], 30);
            temp[1] = temp[0];
            temp[0] = T;
        }

        // 60<=t<=79
        for (int t = 60; t <= 79; t++) {
            T = rotateLeft(temp[0], 5) + parity(temp[1], temp[2], temp[3]) + temp[4] + words[t] + 0xca62c1d6;
            temp[4] = temp[3];
            temp[3] = temp[2];
            temp[2] = rotateLeft(temp[1], 30);
            temp[1] = temp[0];
            temp[0] = T;
        }

        // Adds this block's result into the running state before the next block starts.
        for (int i = 0; i < temp.length; i++)
            state[i] += temp[i];

        // 清空words
        for (int i = 0; i < words.length; i++)
            words[i] = 0;
    }

    /**
     * 功能:读取四个字节，以大端方式拼成一个int
     *
     * @param b          bytes
     * @param startIndex 起始位置
     * @return int
     */
    private int readInt(byte[] b, int startIndex) {
        return ((b[startIndex] & 0xFF) << 24) | ((b[startIndex + 1] & 0xFF) << 16) | ((b[startIndex + 2] & 0xFF) << 8) | (b[startIndex + 3] & 0xFF);
    }

    /**
     * 功能:写入四个字节，大端方式
     *
     * @param value int
     * @param buffer buffer
     * @param offset offset
     */
    private void writeInt(int value, byte[] buffer, int offset) {
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) value;
    }

    private static String toHexPair(byte b) {
        final char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
        // Masking with 0xf after the unsigned shift gives the high nibble even for negative bytes;
        // for example, 0xA3 gives "a3".
        char[] pair = new char[]{digits[(b >>> 4) & 0xf], digits[b & 0xf],};
        return new String(pair);
    }

    private static String toHex(byte[] b) {
        String r = "";
        for (int i = 0; i < b.length; i++)
            r += toHexPair(b[i]);
        return r;
    }

    /**
     * 功能:计算消息摘要
     *
     * @param b b
     * @return message digest
     */
    public byte[] digest(byte[] b) {
        update(b);
        byte[] digestBytes = new byte[20];
        for (int i = 0; i < state.length; i++)
            writeInt(state[i], digestBytes, i * 4);
        return digestBytes;
    }

    /**
     * 功能:计算并显示消息摘要(16进制)
     *
     * @param b b
     * @return 结果
     */
    public String digestHex(byte[] b) {
        byte[] digest = digest(b);
        return toHex(digest);
    }
}
