package com.bx.hmm.backend;

/**
 * Backend stand-in actions of the home screen: software update with the reference lists,
 * advertising views and member info.
 */
class HomeActions {

	static void register(final Backend backend) {
	}
}
