package yidu.contact.android.entity;

/**
 * 同步服务器信息: the sign password and the server clock (epoch ms).
 */
public class SyncServerDto {
    private String password;
    private long timestamp;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
