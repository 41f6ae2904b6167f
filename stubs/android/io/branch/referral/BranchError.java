// Stand-in for io.branch.referral.BranchError (Branch SDK): why a Branch call failed.
package io.branch.referral;

public class BranchError {
    public static final int ERR_BRANCH_NOT_INSTANTIATED = -112;
    public static final int ERR_BRANCH_INVALID_REQUEST = -116;

    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
