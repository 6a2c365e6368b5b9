/*
 * Holds one permission name as a constant, prefixed with the app's package id.
 */
package ch.rennolix.svp;

public final class Manifest {     public final static class permission {
		public final static String C2D_MESSAGE = "ch.rennolix.svp.permission.C2D_MESSAGE";
    }
}
