// Stand-in for Cloud Firestore (com.google.firebase.firestore.ServerTimestamp): part of the working replacement, not the SDK.
// A Date field with this annotation that is null when its object is added gets the time of the add.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ServerTimestamp {
}
