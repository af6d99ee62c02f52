// Stand-in for com.amazonaws.AmazonClientException of the AWS SDK for Android (aws-android-sdk-core), not served here.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message) {
        super(message);
    }
}
