/*
 * Wraps a verification reply: eight string fields of request and response metadata, plus a nested
 * VoterIdVerifyModel as the result. Each field has a getter and setter that do no checks.
 */
package com.android.verismart_kotak.models;

public class VoterIdVerifyResponseObject {
    private String cardNumber;
    private String env;
    private String id;
    private String request_timestamp;
    private String response_code;
    private String response_msg;
    private String response_timestamp;
    private VoterIdVerifyModel result;
    private String transaction_status;

    /**
     * The empty constructor leaves every field null, result included, so callers must check
     * getResult before reading values from it.
     */
    public VoterIdVerifyResponseObject(){}

    public String getCardNumber() {
        return cardNumber;
    }

    public String getEnv() {
        return env;
    }

    public String getId() {
        return id;
    }

    public String getRequest_timestamp() {
        return request_timestamp;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_msg() {
        return response_msg;
    }

    public String getResponse_timestamp() {
        return response_timestamp;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made through it show up in this
     * object.
     */
    public VoterIdVerifyModel getResult() {
        return result;
    }

    public String getTransaction_status() {
        return transaction_status;
    }


    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequest_timestamp(String request_timestamp) {
        this.request_timestamp = request_timestamp;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_msg(String response_msg) {
        this.response_msg = response_msg;
    }

    public void setResponse_timestamp(String response_timestamp) {
        this.response_timestamp = response_timestamp;
    }

    /**
     * Keeps the caller's instance rather than a copy, so later changes to that model are visible
     * here.
     */
    public void setResult(VoterIdVerifyModel result) {
        this.result = result;
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }

}
