// Stand-in for the registrar of firebase-iid (com.google.firebase.iid.Registrar), which gives FirebaseMessaging its
// FirebaseInstanceIdInternal. The real one gets the FCM token from Google Play services, which this host lacks; this
// one hands out a token made once per process on the device and tells no server about it.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Registrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseInstanceIdInternal.class).factory(c -> new LocalInstanceId()).build());
    }

    static class LocalInstanceId implements FirebaseInstanceIdInternal {
        private final String id = UUID.randomUUID().toString();
        private final String token = "local-fcm-" + id;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getToken() {
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(token);
        }

        @Override
        public void deleteToken(String senderId, String scope) {
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
        }
    }
}
