package es.torraria.dejardefumarpro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
