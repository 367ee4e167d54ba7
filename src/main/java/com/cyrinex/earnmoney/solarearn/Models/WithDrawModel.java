/*
 * The Firebase database writes and reads this bean through its getters and setters, so every
 * property name, underscores included, becomes a key under the request. Money, date and time are
 * kept as text and not parsed. coins and cashBackCoins are ints that default to 0, and the other
 * fields are strings that default to null.
 */
package com.cyrinex.earnmoney.solarearn.Models;

/**
 * A withdrawal request, stored under Withdraws/&lt;pushID&gt; of the Firebase database.
 */
public class WithDrawModel {
    private String name;
    private String email;
    private String phone;
    private int coins;
    private int cashBackCoins;
    /**
     * status and method are free strings, and this class checks none of their values.
     */
    private String status;
    private String method;
    private String userId;
    private String money;
    private String date;
    private String time;
    /**
     * getIfsc_code maps to the key ifsc_code and getAccount_no to account_no, so renaming a getter
     * changes the stored key.
     */
    private String ifsc_code;
    private String account_no;
    /**
     * pushID is stored inside the record as well as being its key under Withdraws, so a record
     * read back knows its own path.
     */
    private String pushID;

    /**
     * Required empty constructor for deserialization; every field starts unset.
     */
    public WithDrawModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getCashBackCoins() {
        return cashBackCoins;
    }

    public void setCashBackCoins(int cashBackCoins) {
        this.cashBackCoins = cashBackCoins;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getPushID() {
        return pushID;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }
}
