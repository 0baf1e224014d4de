package com.hack;

/**
 * Lives in its own dex; classes that reference it are kept from being verified against the
 * app's dex alone, so a hot-fix patch may replace them.
 */
public class AntilazyLoad {
}
