/*
 * Declares an empty, incomplete Dagger module with no injection targets or bindings.
 */
package com.calritia.app.bsafe.module;

import dagger.Module;

@Module(
    injects = {

    },
    complete = false
)
public class DemoModule {

}
