/*
 * Carries a QR code path and a sign count as two unchecked strings. Each stays null until set, and
 * each getter returns exactly what its setter stored.
 */
package com.velmerio.zhidebang.beans;

/**
 * @Description: The class Qr code bean.
 */
public class QrCodeBean {
    private String qrcode_path;
    private String signnum;

    public String getQrcode_path() {
        return qrcode_path;
    }

    public void setQrcode_path(String qrcode_path) {
        this.qrcode_path = qrcode_path;
    }

    public String getSignnum() {
        return signnum;
    }

    public void setSignnum(String signnum) {
        this.signnum = signnum;
    }
}
