/*
 * An abstract class that declares no members, so it adds no state or behavior.
 */
package com.galrivia.easytrain;

public abstract class EmptyBaseDelta {
}
