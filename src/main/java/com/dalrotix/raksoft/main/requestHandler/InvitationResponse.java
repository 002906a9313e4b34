package com.dalrotix.raksoft.main.requestHandler;

/**
 * The API server's answer to "invite", read by Gson: response_code "3" with the amount awarded
 * (such as "0.05USD"), or "1" with a message saying why the code was refused.
 */
public class InvitationResponse {
    private String response_code;
    private String amount;
    private String message;

    public String getResponse_code() {
        return response_code;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }
}
