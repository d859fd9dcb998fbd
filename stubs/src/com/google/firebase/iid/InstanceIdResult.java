/*
 * Only getToken is declared here; the library interface also has getId.
 */
package com.google.firebase.iid;

/**
 * Stand-in (stubs/) for Firebase's InstanceIdResult, part of the remote push service that can't be
 * had here: the result of FirebaseInstanceId.getInstanceId(), holding the registration token.
 */
public interface InstanceIdResult {

    String getToken();
}
