// Stand-in for the sign-in service's result type (see ModeProvider): the signed answer it returned.
package app.request;

public class ApiResult {

    private final String signature;

    public ApiResult(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
