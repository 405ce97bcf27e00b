package com.vivo.mobilead.util.manifest;

public class RequiredPermissions {

    // Permissions that must be requested in the manifest
    public final static String[] permissions = {
    };

}
