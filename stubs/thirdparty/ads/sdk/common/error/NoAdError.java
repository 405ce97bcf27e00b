// Stand-in for the third-party express ad SDK (thirdparty.ads.sdk): a load error.
package thirdparty.ads.sdk.common.error;

public class NoAdError {
    private final int errorCode;
    private final String errorMsg;

    public NoAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
