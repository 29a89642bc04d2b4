package com.ralnedor.firebaseAuth;

/**
 * Members-injection entry point for AuthActivity, implemented by ActivityC.
 */
public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
