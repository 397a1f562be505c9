package org.telegram.messenger;

/**
 * The signed-in user of an account, kept in that account's preferences beside its UserConfig.
 */
public class User {
    public long id;
    public String name;
    public String phone;
    public boolean premium;
    public Long emojiStatus;
}
