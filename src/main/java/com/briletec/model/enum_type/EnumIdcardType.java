package com.briletec.model.enum_type;

public enum  EnumIdcardType {
    /**
     * 证件类型(0 身份证/1 中国护照/2 港澳通行证/3 港澳居民居住证/4 台湾通行证/5 台湾居住证/6 外国护照/7 外国身份证/8 其他)
     */
    IDCARD,
    CHINESE_PASSPORT,
    HK_MACAO_TRAFFIC,
    HK_MACAO_RESIDENTS_RESIDENCE,
    TAIWAN_TRAFFIC,
    TAIWAN_RESIDENTS_RESIDENCE,
    FOREIGN_PASSPORT,
    FOREIGN_IDCARD,
    OTHER;
}
