// Stands in for the terminal SDK's RunMode (cn.vcinema.terminal, not served): the release or the development environment.
package cn.vcinema.terminal;

public enum RunMode {
    PRODUCTION,
    DEVELOPMENT
}
