package com.cyvoto.doctor.common.net;

/**
 * What the server answers to a file upload.
 */
public class UploadResult {
}
