// Stand-in for the device-fingerprint SDK (dfp.SMSDK) that the anti-fraud module links: its
// xx6(data, key) opens a value stored under a key. The stores of this build write values as they
// are (DeviceIdentifier's PrefsIdSource/FileIdSource), so the stand-in gives the stored value back
// unchanged; an empty value or key gives "".
package com.vivo.mobilead.antifraud.dfp;

public final class SMSDK {
    private SMSDK() {
    }

    public static String xx6(String data, String key) {
        if (data == null || key == null) {
            return "";
        }
        return data;
    }
}
