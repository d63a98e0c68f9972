/*
 * Carries the short-lived object-storage credentials and upload target the server hands out for
 * one upload. The caller reads them through the getters only.
 */
package com.zenlavo.nbox.entity;

/**
 * Temporary object-storage credentials for one upload.
 */
public class UploadSignatureBean {
    /**
     * The key id, secret and security token form one credential set and must be used together. The
     * endpoint, bucket and objectKey say where the object goes.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String policy;
    private String bucket;
    private String objectKey;
    private String callback; // Base64 JSON of the storage callback

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getPolicy() {
        return policy;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getCallback() {
        return callback;
    }
}
