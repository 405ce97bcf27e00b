/*
 * Masks a phone number string in one of three ways, chosen by StringValidator. A valid number is
 * split on a decoded separator and its first part is masked, with the second part kept after
 * another decoded string. A number matching the validator's pattern keeps its first three
 * characters and everything from index 7 on. Any other string keeps a short prefix and its last
 * character.
 */
package com.vivo.sdkplugin.mask;

import android.text.TextUtils;

import com.vivo.sdkplugin.session.validation.StringValidator;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

/**
 * 对手机号进行掩码处理
 */
public class PhoneMasker {

    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (StringValidator.isValid(phone)) {
            String[] parts = phone.split(StringDecoder.decode(new byte[]{-20}, 172));
            int phoneLen = parts[0].length();

            // A valid number whose first part has 3 characters or fewer falls through and is
            // returned unchanged.
            if (phoneLen > 3) {
                // 保留前 min(长度 - 3, 4) 位和最后一位
                int maskLength = Math.min(phoneLen - 3, 4);
                String maskedPhone = parts[0].substring(0, maskLength) + StringDecoder.decode(new byte[]{}, 85) + parts[0].substring(parts[0].length() - 1) + StringDecryptor.decryptString(new byte[]{}, 58) + parts[1];
                return maskedPhone;
            }

        } else if (StringValidator.matchesPattern(phone)) {
            // Characters at indexes 3 to 6 are replaced by the decoded string.
            return phone.substring(0, 3) + StringDecryptor.decryptString(new byte[]{}, 50) + phone.substring(7);
        } else {
            // 处理未知格式号码
            int unknownLen = phone.length();
            if (unknownLen > 3) {
                // 保留前 min(长度 - 3, 4) 位和最后一位
                int maskLength = Math.min(unknownLen - 3, 4);
                return phone.substring(0, maskLength) + StringDecoder.decode(new byte[]{}, 145) + phone.substring(phone.length() - 1);
            } else if (unknownLen == 3) {
                return phone.substring(0, 1) + StringDecryptor.decryptString(new byte[]{}, 69) + phone.substring(phone.length() - 1);
            } else if (unknownLen == 2) {
                return phone.substring(0, 1) + StringDecryptor.decryptString(new byte[]{}, 210);
            } else {
                return phone;
            }
        }

        return phone;
    }


}
