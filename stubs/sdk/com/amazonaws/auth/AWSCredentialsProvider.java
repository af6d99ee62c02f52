// Stand-in for com.amazonaws.auth.AWSCredentialsProvider of the AWS SDK for Android (aws-android-sdk-core), not served here.
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
