package base;

import java.io.Serializable;

/**
 * Common base of list-item beans (e.g. LiveChatBean); it adds no fields of its own.
 */
public class BaseItemBean implements Serializable {
}
