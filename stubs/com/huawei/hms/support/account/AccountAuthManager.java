// Stand-in for the HMS account manager. The sign-in screen's result carries the account under
// EXTRA_ACCOUNT, or a status code under EXTRA_STATUS.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_STATUS = "status";
    /** The status of a sign-in screen left with no answer: cancelled. */
    public static final int CANCELLED = 2012;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    /**
     * Reads this stub's own extras, while the real parser reads the result the HMS sign-in screen
     * sends back.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data != null && data.hasExtra(EXTRA_ACCOUNT)) {
            return new Task<>((AuthAccount) data.getSerializableExtra(EXTRA_ACCOUNT), null);
        }
        int status = data == null ? CANCELLED : data.getIntExtra(EXTRA_STATUS, CANCELLED);
        return new Task<>(null, new ApiException(status));
    }
}
