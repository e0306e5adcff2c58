package com.tellalor.app.base;

/**
 * Base of the pager-hosted fragments (through PagerFragment): a BaseFragment, so models that take a
 * BaseFragment as request owner accept them too.
 */
public abstract class CommonFragment extends BaseFragment {
}
