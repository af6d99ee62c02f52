/*
 * Captures the state of several device permissions as strings, in an object that can only be made
 * through PermissionBuilder. The builder's chained methods stage values, and build() hands the
 * builder to the private constructor, which copies each field once. The built object has no
 * setters, so its values stay as they were at build time.
 */
package com.weltadex.kibana.model;

public class KibanaAppPermission {

    private String camera;
    private String storage;
    private String location;
    private String gps;
    private String pushNotification;
    private String cameraWeb;
    private String cameraFile;

    /**
     * Private so that PermissionBuilder.build() is the only way to create an instance; any field
     * not set on the builder arrives as null.
     */
    private KibanaAppPermission(PermissionBuilder builder) {
        this.camera = builder.camera;
        this.storage = builder.storage;
        this.location = builder.location;
        this.gps = builder.gps;
        this.pushNotification = builder.pushNotification;
        this.cameraWeb = builder.cameraWeb;
        this.cameraFile = builder.cameraFile;

    }

    public static class PermissionBuilder {
        private String camera;
        private String storage;
        private String location;
        private String gps;
        private String pushNotification;
        private String cameraWeb;
        private String cameraFile;

        public PermissionBuilder() {
        }

        /**
         * Each call returns a new instance from the currently staged values. One builder can
         * therefore produce several snapshots, and changing the builder afterwards does not touch
         * objects already built.
         */
        public KibanaAppPermission build() {
            return new KibanaAppPermission(this);
        }

        public PermissionBuilder camera(String camera) {
            this.camera = camera;
            return this;
        }

        public PermissionBuilder cameraFile(String cameraFile) {
            this.cameraFile = cameraFile;
            return this;
        }

        public PermissionBuilder cameraWeb(String cameraWeb) {
            this.cameraWeb = cameraWeb;
            return this;
        }

        public PermissionBuilder gps(String gps) {
            this.gps = gps;
            return this;
        }

        public PermissionBuilder location(String location) {
            this.location = location;
            return this;
        }

        public PermissionBuilder pushNotification(String pushNotification) {
            this.pushNotification = pushNotification;
            return this;
        }

        public PermissionBuilder storage(String storage) {
            this.storage = storage;
            return this;
        }
    }


}
