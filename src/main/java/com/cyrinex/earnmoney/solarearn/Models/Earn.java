/*
 * A plain bean filled through its setters, whose fields stay null or 0 until set. The adapter
 * reads name, email, coins and lifeTimeEarning, while uid has only a setter.
 */
package com.cyrinex.earnmoney.solarearn.Models;

/** A referred friend, as list_ReferredFriends.php returns it. */
public class Earn {
    private String name;
    private String email;
    private int coins;
    private String uid;
    private int lifeTimeEarning;

    public Earn() {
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

    /**
     * coins is an int, so the adapter shows it through String.valueOf.
     */
    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getLifeTimeEarning() {
        return lifeTimeEarning;
    }

    public void setLifeTimeEarning(int lifeTimeEarning) {
        this.lifeTimeEarning = lifeTimeEarning;
    }
}
