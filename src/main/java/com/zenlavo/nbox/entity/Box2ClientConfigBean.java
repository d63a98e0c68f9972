package com.zenlavo.nbox.entity;

/**
 * The MQTT broker address and credentials the cloud hands out for NBox 2 devices.
 */
public class Box2ClientConfigBean {
    private String brokerUrl;
    private int brokerPort;
    private String username;
    private String password;
    private String clientId;

    public String getBrokerUrl() {
        return brokerUrl;
    }

    public int getBrokerPort() {
        return brokerPort;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getClientId() {
        return clientId;
    }
}
