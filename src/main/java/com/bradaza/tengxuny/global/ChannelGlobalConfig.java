/*
 * Holds the game and channel settings as plain strings in one shared object that getInstance
 * creates on first use. Each field stays null until its setter runs, and the getters return
 * whatever was last set, so any reader depends on an earlier call having filled the value in.
 */
package com.bradaza.tengxuny.global;

public class ChannelGlobalConfig {
    /**
     * 游戏ID
     */
    private String gameId;

    /**
     * 游戏的秘钥
     */
    private String gameKey;

    /**
     * 服务器支付地址
     */
    private String payHost;

    /**
     * sdk版本
     */
    private String sdkVersion;

    /**
     * 游戏版本
     */
    private String gameVersion;

    /**
     * 渠道id
     */
    private String channelId;

    /**
     * Set and read like the other fields and never checked here, so any string, or null, is
     * accepted.
     */
    private String channelServerVersion;

    public String getChannelServerVersion() {
        return channelServerVersion;
    }

    /**
     * Neither getters nor setters take a lock, so a value set on one thread has no visibility
     * guarantee on another without outside synchronization.
     */
    public void setChannelServerVersion(String channelServerVersion) {
        this.channelServerVersion = channelServerVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameKey() {
        return gameKey;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    public String getPayHost() {
        return payHost;
    }

    public void setPayHost(String payHost) {
        this.payHost = payHost;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }


    /**
     * Stays null until the first getInstance call, and is only read or written while holding the
     * class lock.
     */
    private static ChannelGlobalConfig instance = null;

    /**
     * Every call takes the class lock, so the instance is created at most once.
     */
    public static ChannelGlobalConfig getInstance() {
        synchronized (ChannelGlobalConfig.class) {
            if (instance == null) {
                instance = new ChannelGlobalConfig();
            }
            return instance;
        }
    }
}
