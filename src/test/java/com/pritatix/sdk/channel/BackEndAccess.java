package com.pritatix.sdk.channel;

import com.pritatix.backend.BackEnd;

/**
 * The back-end stand-in's accounts, for tests that change what the server knows.
 */
final class BackEndAccess {
    private BackEndAccess() {
    }

    /**
     * Returns the live account object, so writing its fields changes later server answers. An
     * unknown name throws.
     */
    static BackEnd.Account account(String username) throws Exception {
        for (BackEnd.Account account : BackEnd.start().data.accounts) {
            if (account.username.equals(username)) {
                return account;
            }
        }
        throw new IllegalArgumentException(username);
    }
}
