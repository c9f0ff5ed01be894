package com.bytedance.router;

import java.util.Map;

/**
 * Implemented by the generated SmartrouterMapping$$<module> classes: each one adds its module's
 * route keys ("//feedback") with the activity class names they open.
 */
public interface IMappingInitializer {
    void init(Map<String, String> map);
}
