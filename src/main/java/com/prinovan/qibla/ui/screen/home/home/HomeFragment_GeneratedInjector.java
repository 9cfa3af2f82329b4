package com.prinovan.qibla.ui.screen.home.home;

/**
 * Implementations fill in the home fragment's dependencies.
 */
public interface HomeFragment_GeneratedInjector {
    void injectHomeFragment(HomeFragment fragment);
}
