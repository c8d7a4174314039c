/*
 * Serializable holder of two int flags with plain getters and setters; both start at 0 and any int
 * value is accepted.
 */
package com.talratec.Bean;

import java.io.Serializable;

public class CheckPresentBean implements Serializable {

    private int e_present_flag;

    public int getE_present_flag() {
        return e_present_flag;
    }

    public void setE_present_flag(int e_present_flag) {
        this.e_present_flag = e_present_flag;
    }

    public int getE_is_checked_in_flag() {
        return e_is_checked_in_flag;
    }

    public void setE_is_checked_in_flag(int e_is_checked_in_flag) {
        this.e_is_checked_in_flag = e_is_checked_in_flag;
    }

    /**
     * Declared after the accessors that use it, which Java allows.
     */
    private int e_is_checked_in_flag;

}
