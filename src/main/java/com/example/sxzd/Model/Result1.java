/*
 * Holds an int code and String data and msg; data is one String, so callers parse any structure in
 * it, and code reads 0 until set.
 */
package com.example.sxzd.Model;

public class Result1 {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
