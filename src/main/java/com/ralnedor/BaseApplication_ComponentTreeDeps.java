/*
 * Empty class with no members; it declares nothing beyond its own name.
 */
package com.ralnedor;

class BaseApplication_ComponentTreeDeps {
}
