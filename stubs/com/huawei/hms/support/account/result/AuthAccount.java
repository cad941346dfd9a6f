// Stand-in for a signed-in HMS account.
package com.huawei.hms.support.account.result;

import java.io.Serializable;

public class AuthAccount implements Serializable {
    private final int accountFlag;

    public AuthAccount(int accountFlag) {
        this.accountFlag = accountFlag;
    }

    public int getAccountFlag() {
        return accountFlag;
    }
}
