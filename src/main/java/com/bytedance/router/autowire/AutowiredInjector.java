package com.bytedance.router.autowire;

/**
 * Implemented by the generated <Activity>$$SmartRouter$$Autowired classes: copies the intent
 * extras into the target's @Autowired fields.
 */
public interface AutowiredInjector {
    void inject(Object target);
}
