/*
 * Empty subclass of BaseComponent that adds no members of its own.
 */
package app.base;

import core.BaseComponent;

public class AppBase extends BaseComponent {
}
