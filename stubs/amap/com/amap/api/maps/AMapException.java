// Stand-in for AMap's AMapException.
package com.amap.api.maps;

public class AMapException extends Exception {
}
