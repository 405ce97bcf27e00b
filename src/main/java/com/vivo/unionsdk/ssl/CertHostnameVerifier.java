/*
 * Checks that a TLS server's certificate matches the host being contacted. verify takes the first
 * peer certificate; hosts that fully match IP_PATTERN are compared with the certificate's
 * IP-address alternative names ignoring case, and all others with its DNS alternative names
 * through matchDomainName. Only subject alternative names are consulted. strictWildcards, fixed at
 * construction, adds a stricter check on wildcard patterns.
 */
package com.vivo.unionsdk.ssl;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import obfstring.core.internal.decode.text.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * Compiled once; isIpAddress needs the whole input to match, not a substring.
     */
    private static final Pattern IP_PATTERN = Pattern.compile(ResourceStringDecoder.decryptString(new byte[0], 191));
    /**
     * When true, matchDomainName rejects a wildcard pattern whose text, after its first two
     * characters and before its trailing dot, contains no '.'.
     */
    private final boolean strictWildcards;

    public CertHostnameVerifier(boolean strict) {
        this.strictWildcards = strict;
    }

    public static boolean isIpAddress(String input) {
        return IP_PATTERN.matcher(input).matches();
    }

    private boolean matchSubjectAltIp(String hostname, X509Certificate cert) {
        // 7 = iPAddress entry of the subject alternative names
        List<String> tmpSubjectAlts = getSubjectAltNames(cert, 7);
        int size = tmpSubjectAlts.size();
        for (int i = 0; i < size; i++) {
            if (hostname.equalsIgnoreCase(tmpSubjectAlts.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String hostname, X509Certificate certificate) {
        return isIpAddress(hostname) ? matchSubjectAltIp(hostname, certificate) : matchDnsNames(hostname, certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String hostname, SSLSession session) {
        try {
            // Index 0 of the peer chain is the server's own certificate; the cast assumes it is
            // X.509.
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            return verifyCertificate(hostname, certificate);
        } catch (SSLException e) {
            // SSLPeerUnverifiedException is an SSLException, so a session without verified peers
            // yields false.
            return false;
        }
    }

    private boolean matchDnsNames(String hostname, X509Certificate certificate) {
        // Rejects a hostname containing spaces, control or non-ASCII characters before any name is
        // read; Locale.US keeps lower-casing independent of the device locale.
        if (isValidHostname(hostname)) {
            String lowHostname = hostname.toLowerCase(Locale.US);
            // 2 = dNSName entry of the subject alternative names
            List<String> altNames = getSubjectAltNames(certificate, 2);
            int size = altNames.size();
            for (int i = 0; i < size; i++) {
                if (matchDomainName(lowHostname, altNames.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list of a type Integer and a value; entries
     * of other types, short or null entries and null values are skipped. A certificate with no
     * such names, or one that fails to parse, gives an empty list, so nothing matches.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> subjectAltNames = new ArrayList<>();
        try {
            Collection<List<?>> names = certificate.getSubjectAlternativeNames();
            if (names == null) {
                return Collections.emptyList();
            }
            for (List<?> pair : names) {
                if (pair != null && pair.size() >= 2) {
                    Integer altNameType = (Integer) pair.get(0);
                    if (altNameType != null && altNameType.intValue() == type) {
                        String altName = (String) pair.get(1);
                        if (altName != null) {
                            subjectAltNames.add(altName);
                        }
                    }
                }
            }
            return subjectAltNames;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchDomainName(String tmpHostname, String tmpPattern) {
        // Empty or null inputs and inputs with a forbidden leading or trailing piece are rejected
        // before any comparison.
        if (tmpHostname == null || tmpHostname.length() == 0 || tmpHostname.startsWith(StringDecoder.decode(new byte[]{61}, 19)) || tmpHostname.endsWith(StringDecoder.decode(new byte[0], 147)) || tmpPattern == null || tmpPattern.length() == 0 || tmpPattern.startsWith(StringDecoder.decode(new byte[]{-80}, 158)) || tmpPattern.endsWith(StringDecoder.decode(new byte[0], 65))) {
            return false;
        }
        // Both sides are made to end with '.', so "example.org" and "example.org." compare equal.
        String hostname = tmpHostname.endsWith(ResourceStringDecoder.decryptString(new byte[0], 153)) ? tmpHostname : tmpHostname + ".";
        String pattern = tmpPattern.endsWith(StringDecoder.decode(new byte[]{-80}, 158)) ? tmpPattern : tmpPattern + ".";
        if (!isValidHostname(pattern)) {
            return false;
        }
        String pattern2 = pattern.toLowerCase(Locale.US);
        // A pattern without the wildcard needs exact equality after normalization and
        // lower-casing.
        if (!pattern2.contains(ResourceStringDecoder.decryptString(new byte[0], 23))) {
            return hostname.equals(pattern2);
        }
        // Only a single leading wildcard label is accepted
        if (!pattern2.startsWith(ResourceStringDecoder.decryptString(new byte[0], 115)) || pattern2.indexOf(42, 1) != -1 || hostname.length() < pattern2.length()) {
            return false;
        }
        if (StringDecoder.decode(new byte[0], 192).equals(pattern2)) {
            return false;
        }
        if (this.strictWildcards && pattern2.substring(2, pattern2.length() - 1).indexOf(46) < 0) {
            return false;
        }
        // Drops the pattern's first character, leaving the part the host must end with.
        String suffix = pattern2.substring(1);
        if (!hostname.endsWith(suffix)) {
            return false;
        }
        // The wildcard must not span more than one label
        int suffixStartIndexInHostname = hostname.length() - suffix.length();
        if (suffixStartIndexInHostname <= 0 || hostname.lastIndexOf(46, suffixStartIndexInHostname - 1) == -1) {
            return true;
        }
        return false;
    }

    /**
     * Only checks characters: space, control characters and codes 127 or above fail, and an empty
     * string passes.
     */
    public static boolean isValidHostname(String hostname) {
        if (hostname == null) {
            return false;
        }
        for (char currentChar : hostname.toCharArray()) {
            if (currentChar <= ' ' || currentChar >= 127) {
                return false;
            }
        }
        return true;
    }
}
