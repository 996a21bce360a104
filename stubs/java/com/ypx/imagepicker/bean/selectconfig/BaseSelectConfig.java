// Stand-in for the YPX image picker (com.ypx.imagepicker): the selection settings handed to a presenter.
package com.ypx.imagepicker.bean.selectconfig;

/**
 * No fields here, while the YPX config holds the settings of the pick.
 */
public class BaseSelectConfig {
}
