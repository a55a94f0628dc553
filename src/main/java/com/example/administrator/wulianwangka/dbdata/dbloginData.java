/*
 * Maps one saved account to a row of the greenDAO table "user", with the account and the password
 * each kept in a String column of the same name.
 */
package com.example.administrator.wulianwangka.dbdata;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A saved login account (table "user"): account number and password.
 */
@Entity(nameInDb = "user")
public class dbloginData {
    /**
     * The key is a boxed Long so that null can stand for a row not yet inserted. With
     * autoincrement set, greenDAO assigns the key when the row is inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "zhanghao")
    private String zhanghao;
    @Property(nameInDb = "mima")
    private String mima;

    /**
     * greenDAO builds loaded entities through this full constructor. The empty constructor below
     * lets callers create an entity and fill it through the setters.
     */
    public dbloginData(Long id, String zhanghao, String mima) {
        this.id = id;
        this.zhanghao = zhanghao;
        this.mima = mima;
    }

    public dbloginData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getZhanghao() {
        return this.zhanghao;
    }

    public void setZhanghao(String zhanghao) {
        this.zhanghao = zhanghao;
    }

    public String getMima() {
        return this.mima;
    }

    public void setMima(String mima) {
        this.mima = mima;
    }
}
