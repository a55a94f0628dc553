package com.example.administrator.wulianwangka.data;

/**
 * The "data" object of the login reply, filled by Gson; token goes with every later request.
 */
public class LoginData {
    /**
     * Gson fills these fields by name, so renaming one stops it being parsed.
     */
    private String token;
    private int pid;
    private int uid;

    public String getToken() {
        return token;
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }
}
