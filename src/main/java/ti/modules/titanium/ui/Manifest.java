package ti.modules.titanium.ui;

/**
 * Same string as ch.rennolix.svp.Manifest; both must change together with the app id.
 */
public final class Manifest {     public final static class permission {
		public final static String C2D_MESSAGE = "ch.rennolix.svp.permission.C2D_MESSAGE";
    }
}
