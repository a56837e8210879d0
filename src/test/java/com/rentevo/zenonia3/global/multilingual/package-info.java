// One graphics mode for every test class: they share one sandbox, in which the engine library is
// loaded once, and native graphics draw to bitmaps for real.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.rentevo.zenonia3.global.multilingual;

import org.robolectric.annotation.GraphicsMode;
