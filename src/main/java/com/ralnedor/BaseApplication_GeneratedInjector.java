/*
 * Declares the single method that injects dependencies into a BaseApplication instance.
 */
package com.ralnedor;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
