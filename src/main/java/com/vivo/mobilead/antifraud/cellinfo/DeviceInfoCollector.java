/*
 * Builds a device fingerprint string by joining seven flag strings, one per boolean check, in the
 * fixed order set by buildDeviceInfo. The checks look for files from static path arrays, search
 * one file's content for marker strings, match the caller's name and value against stored or
 * decoded strings, and compare Build fields with decoded constants. The helpers swallow exceptions
 * and report false, so a failing check adds the same flag as a negative result.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import com.vivo.mobilead.cache2.IoUtils;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public final class DeviceInfoCollector {
  /**
   * Paths probed by hasBinaryPath, whose loop reads only indices 0 and 1.
   */
  private static final String[] binaryPaths;

  static {
    // The static block assigns the arrays before their later declarations, which Java allows
    // because it only assigns them and never reads them here.
    binaryPaths = new String[0];

    markerStrings = new String[0];

    kernelPaths = new String[0];

    knownNames = new String[0];
  }

  private static final String[] markerStrings;

  private static final String[] kernelPaths;

  private static final String[] knownNames;
  private static String cached = "";

  // Each check contributes one flag string to the result, in a fixed order.
  public static String buildDeviceInfo(String name, String value) {
    String str = flag(hasBinaryPath());
    str = str + flag(containsMarker());
    str = str + flag(hasKernelPath());
    // The fourth slot passes a constant false, so it always holds the negative flag.
    str = str + flag(false);
    str = str + flag(isKnownName(name));
    // True if any of seven Build fields equals its decoded constant; the || short-circuits, so
    // later decodes run only while earlier comparisons fail.
    str = str +
        flag(StringDecoder.decode(new byte[]{}, 187).equals(Build.BOARD) || StringDecryptor
            .decode(new byte[]{}, 203).equals(Build.BOOTLOADER) || StringDecoder
            .decode(new byte[]{}, 233).equals(Build.BRAND) || StringDecoder.decode(
            new byte[]{}, 234).equals(Build.DEVICE) || StringDecryptor.decode(new byte[]{}, 104)
            .equals(Build.MODEL) || StringDecoder.decode(new byte[]{}, 209).equals(Build.PRODUCT) ||
            StringDecryptor
                .decode(new byte[]{}, 238)
                .equals(Build.HARDWARE));
    // A null value makes toLowerCase throw inside equalsDecrypted, which then yields false.
    str = str + flag(equalsDecrypted(value));
    return str;
  }

  private static boolean hasBinaryPath() {
    try {
      String[] paths = binaryPaths;
      int j = 0;
      // Any exception, whether from the array access or from File.exists, ends the check with
      // false.
      while (j < 2) {
        String path = paths[j];
        if (new File(path).exists())
          return true;
        j++;
      }
    } catch (Exception e) {
    }
    return false;
  }

  private static boolean isKnownName(String name) {
    try {
      String[] names = knownNames;
      int j = 0;
      while (j < 1) {
        String known = names[j];
        // The comparison ignores case, and a null name gives false because equalsIgnoreCase
        // returns false for null.
        if (known.equalsIgnoreCase(name))
          return true;
        j++;
      }
    } catch (Exception e) {
    }
    return false;
  }

  private static boolean hasKernelPath() {
    try {
      String[] paths = kernelPaths;
      int j = 0;
      while (j < 2) {
        String path = paths[j];
        if (new File(path).exists())
          return true;
        j++;
      }
    } catch (Exception e) {
    }
    return false;
  }

  private static boolean checkDisabled() {
    return false;
  }

  private static boolean containsMarker() {
    try {
      File file = new File(StringDecoder.decode(new byte[]{}, 216));
      if ((file.exists()) && (file.canRead())) {
        // The buffer is sized from file.length() cast to int, one read call fills it, and the text
        // is built with the platform default charset.
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream stream = null;
        try {
          stream = new FileInputStream(file);
          stream.read(bytes);
          String content = new String(bytes);
          String[] markers = markerStrings;
          int j = 0;
          while (j < 1) {
            String marker = markers[j];
            if (content.contains(marker))
              return true;
            j++;
          }
        } catch (Exception e) {
        } finally {
          // Runs in finally, so the stream is closed on the early return when a marker matches as
          // well.
          IoUtils.closeQuietly(stream);
        }
      }
    } catch (Throwable e) {
    }
    return false;
  }

  private static String flag(boolean value) {
    // Positive and negative flags are two different decoded strings, and buildDeviceInfo joins
    // them with no separator.
    return value ? StringDecoder.decode(new byte[]{}, 169) : StringDecryptor.decode(
        new byte[]{}, 65);
  }

  private static boolean equalsDecrypted(String value) {
    try {
      return value.toLowerCase().equals(
          StringDecryptor.decode(new byte[]{}, 26));
    } catch (Exception e) {
    }
    return false;
  }

  private static boolean isEmulatorBuild() {
    // Uses the same comparison pattern as buildDeviceInfo's sixth check but with different decoded
    // constants, returning true if any one Build field matches.
    return StringDecoder.decode(new byte[]{}, 28).equals(Build.BOARD)
        || StringDecoder.decode(new byte[]{}, 102).equals(Build.BOOTLOADER)
        || StringDecryptor.decode(new byte[]{}, 179).equals(Build.BRAND)
        || StringDecryptor.decode(new byte[]{}, 73).equals(Build.DEVICE)
        || StringDecoder.decode(new byte[]{}, 70).equals(Build.MODEL)
        || StringDecryptor.decode(new byte[]{}, 175).equals(Build.PRODUCT)
        || StringDecoder.decode(new byte[]{}, 31).equals(Build.HARDWARE);
  }
}
